/*
 * Returns the text after the last dot in a file's name, or an empty string when the name has no
 * dot.
 */
package io.util;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

abstract class FileExtensionsKt extends FileNameBase {
    public static String fileExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // For the name "archive.tar.gz" this returns "gz".
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
