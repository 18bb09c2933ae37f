/*
 * Holds a named group of playable stream formats: a name plus a list of FormatsEntity entries,
 * each with a URL, label, file extension and resolution. The fields are public and also reachable
 * through plain getters and setters. The empty constructor lets Gson or a caller fill the object
 * afterwards.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamDetail {
    @SerializedName("name")
    public String name;
    @SerializedName("formats")
    public List<FormatsEntity> formats;

    public StreamDetail() {

    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through.
     */
    public StreamDetail(List<FormatsEntity> formats, String name) {
        this.formats = formats;
        this.name = name;
    }

    public List<FormatsEntity> getFormats() {
        return formats;
    }

    public String getName() {
        return name;
    }

    public void setFormats(List<FormatsEntity> formats) {
        this.formats = formats;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static nested, so an instance needs no enclosing StreamDetail and can be built on its own.
     */
    public static class FormatsEntity {
        @SerializedName("url")
        public String url;
        @SerializedName("label")
        public String label;
        @SerializedName("extension")
        public String extension;
        @SerializedName("resolution")
        public String resolution;

        public String getExtension() {
            return extension;
        }

        public String getLabel() {
            return label;
        }

        public String getResolution() {
            return resolution;
        }

        public String getUrl() {
            return url;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
