/*
 * Static probes of the running device: platformId maps the microedition.platform and device.model
 * properties to a small integer code, and lacksAlphaBlending tests once whether translucent
 * drawing blends, caching the answer in two static flags.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlatformInfo {
    private static boolean alphaUnsupported;
    private static boolean alphaChecked;

    private PlatformInfo() {
    }

    /**
     * Checks run in order, so a plain "j2me" platform with device.model gives 5 before any prefix
     * test, and an unmatched platform gives 2 if device.model is set, else -1; a missing property
     * is treated as empty.
     */
    public static int platformId() {
        String lowerCase;
        String property = System.getProperty("microedition.platform");
        if (property == null) {
            lowerCase = "";
        } else {
            lowerCase = property.toLowerCase();
        }
        if ("j2me".equals(lowerCase) && System.getProperty("device.model") != null) {
            return 5;
        }
        if (lowerCase.startsWith("nokia")) {
            return 1;
        }
        if (lowerCase.startsWith("sonyericsson")) {
            return 4;
        }
        if (lowerCase.startsWith("samsung")) {
            return 2;
        }
        if (lowerCase.startsWith("lg")) {
            return 3;
        }
        if (lowerCase.startsWith("zte")) {
            return 6;
        }
        if (lowerCase.startsWith("blackberry")) {
            return 9;
        }
        if (System.getProperty("device.model") != null) {
            return 2;
        }
        return -1;
    }


    public static boolean lacksAlphaBlending() {
        if (!alphaChecked) {
            int[] iArr = new int[10];
            for (int i = 0; i < iArr.length; i++) {
                iArr[i] = -1728053248;
            }
            // Draw translucent pixels and read them back to see whether they were blended.
            try {
                Image image = Image.createImage(10, 10);
                Graphics graphics = image.getGraphics();
                // A scan length of 0 repeats the same ten values on every row; row 7 is then read
                // back, and a pixel still equal to -1, the opaque white a new mutable image starts
                // with, means nothing was blended.
                graphics.drawRGB(iArr, 0, 0, 0, 0, 10, 10, true);
                image.getRGB(iArr, 0, 10, 0, 7, 10, 1);
                if (iArr[4] == -1) {
                    alphaUnsupported = true;
                }
            } catch (Exception e) {
                alphaUnsupported = true;
            }
            alphaChecked = true;
        }
        return alphaUnsupported;
    }
}
