package com.sdk.tysdk.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.tysdk.db.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WriteToFileUtils {
	/**
	 * 写入SD卡
	 */
	public static void writeToLoc(String userName, String password) {

		// Does nothing when external storage is not mounted, so the pair is silently not saved.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory() + "/tyysdk/";
			File file = new File(path);
			// The folder must exist before writeTxtToFile opens the file, since FileOutputStream
			// cannot create missing parent directories.
			if (!file.exists()) {
				file.mkdirs();
			}
			try {
				appendData(path + "userinfo.txt", userName, password);
			} catch (Exception ex) {
				Log.w("TYYSDK", "ex : " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 写入数据
	 * 
	 * @param path
	 * @param userName
	 * @param password
	 */
	private static void appendData(String path, String userName, String password) {
		FileWriter fileWriter = null;
		// Removing the name first keeps each user once with the newest at the front: a file
		// holding a then b, saving b, becomes b then a.
		delUserName(userName);
		try {
			StringBuffer sb = new StringBuffer();
			JSONObject jsonObject;
			/** 现在添加的数据 */
			jsonObject = new JSONObject();
			jsonObject.put("userName", userName);
			jsonObject.put("password", password);

			sb.append(jsonObject.toString().replace("=", "\\u003d")).append("=");

			// Null for an empty file; the size call then throws inside the inner try, which is
			// swallowed, so only the new pair is written.
			List<UserInfo> listData = getUserInfo();

			/** 之前保存的数据 */
			try {
				for (int i = 0; i < listData.size(); i++) {
					jsonObject = new JSONObject();
					jsonObject.put("userName", listData.get(i).username);
					jsonObject.put("password", listData.get(i).password);
					sb.append(jsonObject.toString().replace("=", "\\u003d")).append("=");
				}
			} catch (Exception e) {

			}

			writeTxtToFile(sb.toString());
		} catch (Exception e) {
			Log.w("TYYSDK", "e : " + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取txt文件内容
	 */

	public static String getFileContent() {

		// Returns "" when the path is a directory or cannot be read; otherwise every line with
		// "\n" appended.
		String path = Environment.getExternalStorageDirectory() + "/tyysdk/userinfo.txt";

		File file = new File(path);
		String content = "";
		if (file.isDirectory()) {
			Log.w("TYYSDK", "The File doesn't not exist " + file.getName() + file.getPath());
		} else if (file.getName().endsWith(".txt")) {
			String line = "";
			try {
				InputStream instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(instream, "GBK");
					BufferedReader buffreader = new BufferedReader(inputreader);

					while ((line = buffreader.readLine()) != null) {
						content += line + "\n";
					}
					instream.close();
				}
			} catch (FileNotFoundException e) {
				Log.w("TYYSDK", "The File doesn't not exist.");
			} catch (IOException e) {
				Log.d("TestFile", e.getMessage());
			}
		}
		return content;
	}

	public static List<UserInfo> getUserInfo() {
		// Reads the file twice, once to test for content and once to parse, and returns null
		// rather than an empty list when it has none.
		if (TextUtils.isEmpty(getFileContent())) {
			return null;
		}
		List<UserInfo> listData = new ArrayList<UserInfo>();
		try {
			String content = getFileContent();
			String[] data = content.split("=");

			// Stops one short because the piece after the last '=' is the trailing newline:
			// "{A}={B}=\n" splits into three pieces and two are parsed.
			for (int i = 0; i < data.length - 1; i++) {
				JSONObject jsonObject = new JSONObject(data[i]);
				UserInfo userInfo = new UserInfo();
				userInfo.username = jsonObject.getString("userName");
				userInfo.password = jsonObject.getString("password");
				listData.add(userInfo);
			}

		} catch (Exception e) {
			// A malformed record stops parsing there; pairs read before it are still returned.
			Log.w("TYYSDK", "ex0000 : " + e.getMessage());
		}

		return listData;
	}

	public static void delUserName(String userName) {
		List<UserInfo> listData = getUserInfo();
		StringBuffer sb = new StringBuffer();
		try {
			// A null list from an empty file throws here and is swallowed, so an empty line gets
			// written.
			for (int i = 0; i < listData.size(); i++) {
				if (!listData.get(i).username.equals(userName)) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("userName", listData.get(i).username);
					jsonObject.put("password", listData.get(i).password);
					sb.append(jsonObject.toString().replace("=", "\\u003d")).append("=");
				}
			}
		} catch (Exception e) {

		}
		writeTxtToFile(sb.toString());
	}

	/**
	 * 写入TXT文本内容
	 * 
	 * @param content
	 */
	private static void writeTxtToFile(String content) {
		// 每次写入时，都换行写
		String strFilePath = Environment.getExternalStorageDirectory() + "/tyysdk/";
		// FileOutputStream opens without append mode, so each call replaces the whole file with
		// this content.
		String strContent = content + "\r\n";
		try {
			FileOutputStream fos = new FileOutputStream(strFilePath + "userinfo.txt");

			byte[] b = strContent.getBytes("GBK");
			fos.write(b);
			fos.close();

		} catch (Exception e) {
			Log.w("TYYSDK", "Error on write File:" + e);
		}
	}
}
