package com.welnotro.mind.network;

/**
 * What each format conversion (FormatConversionActivity's key) produces: the target kind sent to
 * the converter and the extension of the resulting file.
 */
public class UrlProvider {

    public static String getTargetDir(int conversionType) {
        switch (conversionType) {
            case 0: return "excel";
            case 1: case 9: return "ppt";
            case 3: case 8: return "word";
            case 2: case 6: return "image";
            default: return "pdf";
        }
    }

    public static String getTargetExt(int conversionType) {
        switch (conversionType) {
            case 0: return "xlsx";
            case 1: case 9: return "pptx";
            case 3: case 8: return "docx";
            case 2: case 6: return "zip";
            default: return "pdf";
        }
    }
}
