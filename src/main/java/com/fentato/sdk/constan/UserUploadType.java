/*
 * Report scenes; UNDEFINED is the fallback whenever a scene name can't be parsed.
 */
package com.fentato.sdk.constan;

/**
 * 角色上报的场景
 */
public enum UserUploadType {
    UNDEFINED, CREATE_ROLE, JOIN_SERVER, FACTION, OTHER, UPGRADE, EXIT
}
