/*
 * Display form of a movie with genres flattened to one string and the release date as text, built
 * from a Movie, a TrendingMovie or a FavoriteDto. The first two constructors take isFavorite from
 * the source; building from a FavoriteDto always sets it to true. Genre joining and date
 * formatting repeat the FavoriteDto logic, so both produce text in the same format.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

public class MovieDto {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("poster")
    public String poster;
    @SerializedName("detail")
    public String detail;
    @SerializedName("genresJoin")
    public String genresJoin;
    @SerializedName("publish_year")
    public int publish_year;
    @SerializedName("rating")
    public double rating;
    @SerializedName("released")
    public String released;

    /**
     * Defaults to false; the Movie and TrendingMovie constructors overwrite it from their source.
     */
    @SerializedName("isFavorite")
    public boolean isFavorite = false;

    public MovieDto(Movie movie) {
        this.id = movie.id;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;

        // Joins names with ", ", so Comedy, Crime and Drama become "Comedy, Crime, Drama".
        // movie.genres must be non-null because size() is called on it directly.
        String genresJoin = "";
        for (int i = 0; i < movie.genres.size(); i++) {
            if (genresJoin.equals("")) {
                genresJoin = movie.genres.get(i).name;
            } else {
                genresJoin += ", " + movie.genres.get(i).name;
            }
        }
        this.genresJoin = genresJoin;

        this.publish_year = movie.publish_year;
        this.rating = movie.rating;
        this.isFavorite = movie.isFavorite;

        try {
            // Formats without leading zeros, so day 9 of month 11 gives "9 - 11, " plus the year.
            // A null released throws inside the try; the trace is printed and released stays null.
            SimpleDateFormat format = new SimpleDateFormat("d - M, yyyy");
            String str =  format.format(movie.released);
            this.released = str.replace("-", "-");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MovieDto(TrendingMovie movie) {
        this.id = movie.id;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;

        String genresJoin = "";
        // A null genres_movies is skipped, leaving genresJoin as an empty string rather than null.
        if (movie.genres_movies != null) {
            for (int i = 0; i < movie.genres_movies.size(); i++) {
                if (genresJoin.equals("")) {
                    genresJoin = movie.genres_movies.get(i).name;
                } else {
                    genresJoin += ", " + movie.genres_movies.get(i).name;
                }
            }
        }
        this.genresJoin = genresJoin;

        this.publish_year = movie.publish_year;
        this.rating = movie.rating;
        this.isFavorite = movie.isFavorite;

        try {
            SimpleDateFormat format = new SimpleDateFormat("d - M, yyyy");
            String str =  format.format(movie.released);
            this.released = str.replace("-", "-");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * released and genresJoin are already text in FavoriteDto, so no formatting happens.
     * isFavorite is forced to true whatever the input held.
     */
    public MovieDto(FavoriteDto movie) {
        this.id = movie.id;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;
        this.genresJoin = movie.genresJoin;
        this.publish_year = movie.publish_year;
        this.rating = movie.rating;
        this.released = movie.released;
        this.isFavorite = true;
    }
}
