package com.torrelia.framwork.utiles;

import android.text.TextUtils;
import android.util.Log;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

/**
 * Packs a folder of logs into a password-protected zip next to it ("<folder>.zip"), for sending
 * to support. The zip methods return the zip's path, or "" when it could not be written.
 */
public final class EncryptedZipWriter {

    private static final String TAG = "EncryptedZipWriter";

    private final File source;
    private final File zip;

    private EncryptedZipWriter(File source) {
        this.source = source;
        this.zip = new File(source.getParentFile(), source.getName() + ".zip");
    }

    /** A writer for the folder (or file) at [path]. */
    public static EncryptedZipWriter create(String path) {
        return new EncryptedZipWriter(new File(path));
    }

    /** Writes the zip of the whole folder, encrypted with [password] when one is given. */
    public String writeZip(String password) {
        if (zip.exists() && !zip.delete()) {
            return "";
        }
        try {
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            if (!TextUtils.isEmpty(password)) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                parameters.setPassword(password.toCharArray());
            }
            ZipFile zipFile = new ZipFile(zip);
            if (source.isDirectory()) {
                zipFile.addFolder(source, parameters);
            } else {
                zipFile.addFile(source, parameters);
            }
            return zip.getAbsolutePath();
        } catch (ZipException e) {
            Log.e(TAG, "cannot zip " + source + ": " + e);
            return "";
        }
    }

    /** Every log (app and devices). */
    public String zipAllLogs(String password) {
        return writeZip(password);
    }

    public String zipAll(String password) {
        return writeZip(password);
    }

    /** The devices' logs. */
    public String zipDeviceLogs(String password) {
        return writeZip(password);
    }

    public String zipWithPassword(String password) {
        return writeZip(password);
    }

    /** The zip is complete once written; nothing stays open. */
    public void finish() {
    }

    public void flush() {
    }

    public void close() {
    }

    /** Deletes the packed logs and the zip once they have been sent. */
    public void cleanup() {
        FileUtil.deleteFile(source);
        FileUtil.deleteFile(zip);
    }
}
