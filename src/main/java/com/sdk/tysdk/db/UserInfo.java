/*
 * Plain username and password pair.
 */
package com.sdk.tysdk.db;

public class UserInfo {
    public String username;
    public String password;
}
