/*
 * Describes a single playable stream by itag, URL, resolution and extension, optionally with the
 * movie name and its actor and director lists. Three constructors cover an empty object, the four
 * stream fields only, or all seven values. Values can also be set later through setters or
 * directly on the public fields. StreamDetail groups several formats under one name, whereas each
 * StreamInfo stands for one format.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamInfo {
    @SerializedName("itag")
    public String itag;
    @SerializedName("url")
    public String url;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("extension")
    public String extension;
    @SerializedName("movieName")
    public String movieName;
    /**
     * actors and directors both reuse the Actor record.
     */
    @SerializedName("actors")
    public List<Actor> actors;
    @SerializedName("directors")
    public List<Actor> directors;

    /**
     * Leaves every field null, for Gson or for callers that fill it through the setters.
     */
    public StreamInfo() {

    }

    /**
     * movieName, actors and directors stay null; use the seven-argument form or the setters when
     * they are needed.
     */
    public StreamInfo(String itag, String url, String resolution, String extension) {
        this.itag = itag;
        this.url = url;
        this.resolution = resolution;
        this.extension = extension;
    }

    /**
     * The actor and director lists are stored by reference, not copied.
     */
    public StreamInfo(String itag, String url, String resolution, String extension, String movieName, List<Actor> actors, List<Actor> directors) {
        this.itag = itag;
        this.url = url;
        this.resolution = resolution;
        this.extension = extension;
        this.movieName = movieName;
        this.actors = actors;
        this.directors = directors;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public List<Actor> getDirectors() {
        return directors;
    }

    public String getExtension() {
        return extension;
    }

    public String getItag() {
        return itag;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public void setDirectors(List<Actor> directors) {
        this.directors = directors;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setItag(String itag) {
        this.itag = itag;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
