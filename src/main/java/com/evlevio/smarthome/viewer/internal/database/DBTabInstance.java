package com.evlevio.smarthome.viewer.internal.database;

import kotlin.Metadata;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\0 \u00022\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/evlevio/smarthome/viewer/internal/database/DBTabInstance;", "", "Companion", "app_CareRelease"}, k = 1, mv = {1, 7, 1}, xi = 48)
public interface DBTabInstance {
    @NotNull
    public static final Companion companion = Companion.$$INSTANCE;
    @JvmField
    @NotNull
    public static final String addWatchPointPollTimeColumn = "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER;";
    @JvmField
    @NotNull
    public static final String addWatchedColumn = "ALTER TABLE Preset ADD COLUMN isWatched INTEGER;";
    @JvmField
    @NotNull
    public static final String cloudNameTab = "CREATE TABLE CloudCharegeName(id INTEGER PRIMARY KEY AUTOINCREMENT,cloudServiceName TEXT,language TEXT,poid TEXT);";
    @JvmField
    @NotNull
    public static final String presetTab = "CREATE TABLE Preset(id INTEGER PRIMARY KEY AUTOINCREMENT,fileID TEXT,deviceID TEXT,name TEXT,presetID INTEGER,focalLength TEXT,isSyncCloud INTEGER,isSyncDeviceFileIDFlag INTEGER,isDeleteCloudImagFlag INTEGER,isWatched INTEGER);";

    @Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0013\u0010\u0003\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\u0005\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\u0006\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\u0007\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001\u00a8\u0006\b"}, d2 = {"Lcom/evlevio/smarthome/viewer/internal/database/DBTabInstance$Companion;", "", "()V", "addWatchPointPollTimeColumn", "", "addWatchedColumn", "cloudNameTab", "presetTab", "app_CareRelease"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
