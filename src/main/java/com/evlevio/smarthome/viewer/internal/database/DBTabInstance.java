/*
 * Holds SQL text that creates the CloudCharegeName and Preset tables and adds two columns to
 * Preset. The nested Companion only exposes a single instance through the companion field.
 */
package com.evlevio.smarthome.viewer.internal.database;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public interface DBTabInstance {
    @NotNull
    public static final Companion companion = Companion.$$INSTANCE;
    @JvmField
    @NotNull
    public static final String addWatchPointPollTimeColumn = "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER;";
    /**
     * presetTab already declares isWatched, so SQLite rejects this statement with a duplicate
     * column error on a table created from it. watchPointPollTime, by contrast, exists only after
     * addWatchPointPollTimeColumn runs.
     */
    @JvmField
    @NotNull
    public static final String addWatchedColumn = "ALTER TABLE Preset ADD COLUMN isWatched INTEGER;";
    @JvmField
    @NotNull
    public static final String cloudNameTab = "CREATE TABLE CloudCharegeName(id INTEGER PRIMARY KEY AUTOINCREMENT,cloudServiceName TEXT,language TEXT,poid TEXT);";
    @JvmField
    @NotNull
    public static final String presetTab = "CREATE TABLE Preset(id INTEGER PRIMARY KEY AUTOINCREMENT,fileID TEXT,deviceID TEXT,name TEXT,presetID INTEGER,focalLength TEXT,isSyncCloud INTEGER,isSyncDeviceFileIDFlag INTEGER,isDeleteCloudImagFlag INTEGER,isWatched INTEGER);";

        public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
