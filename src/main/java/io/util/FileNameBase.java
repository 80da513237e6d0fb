package io.util;

/**
 * Base of FileExtensionsKt; declares no members of its own.
 */
abstract class FileNameBase {
}
