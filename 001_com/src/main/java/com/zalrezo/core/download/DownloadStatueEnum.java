package com.zalrezo.core.download;

/** State of a download; NON before it has started. */
public enum DownloadStatueEnum {
    NON
}
