// Stand-in for the host's service-container helper: reads the service lists the container loads.
package com.milavan.sdk.service;

import android.content.Context;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class ServiceUtil {
    /** The contents of every class-path resource of that name, one string each. */
    public static Iterator<String> parseServiceType(String fileName) throws Exception {
        List<String> contents = new ArrayList<String>();
        ClassLoader loader = ServiceUtil.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(fileName);
        while (urls.hasMoreElements()) {
            InputStream in = urls.nextElement().openStream();
            try {
                contents.add(read(in).replace("\n", "").replace("\r", ""));
            } finally {
                in.close();
            }
        }
        return contents.iterator();
    }

    /** The JSON array in the app's asset of that name, or null when there is none. */
    public static JSONArray loadFromAsset(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                return new JSONArray(read(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
