package io.util;

import java.io.File;

import jd.s_2;

import sd.q_2;

abstract class FileExtensionsKt extends FileNameBase {
    /**
     * Works on the file name only; parent directories are not consulted.
     */
    public static String fileExtension(File file) {
        s_2.e(file, "<this>");
        String name = file.getName();
        s_2.d(name, "getName(...)");
        return q_2.x0(name, '.', "");
    }
}
