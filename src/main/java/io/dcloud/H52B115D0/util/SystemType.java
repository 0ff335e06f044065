/*
 * Reads the EMUI API level from the system build.prop file and caches it in a static field.
 */
package io.dcloud.H52B115D0.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class SystemType {

    /**
     * 0 means unknown. Only values above 0 short-circuit the next call, so a missing file, key or
     * number repeats the file read every time.
     */
    static int level = 0;

    public static int getEmuiLeval() {
        if (level > 0) {
            return level;
        }
        Properties props = new Properties();
        File propFile = new File(Environment.getRootDirectory(), "build.prop");
        if (propFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(propFile);
                // A read error is printed and leaves props empty or partly filled, in which case
                // the level may stay 0.
                props.load(fis);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //rom
        if (props.containsKey("ro.build.hw_emui_api_level")) {
            String levels = props.getProperty("ro.build.hw_emui_api_level");
            try {
                // A non-numeric value prints the exception and keeps level at its previous value,
                // 0.
                level = Integer.parseInt(levels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return level;
    }

}
