/*
 * Builds a flattened card for a favorited item from a full Movie, a MovieDto, a TrendingMovie or a
 * TvSeries. typeFavorite tells the sources apart: 1 for the three movie forms and 2 for a series.
 * Movie and TrendingMovie inputs have their genre names joined into one comma-separated string and
 * their release Date formatted as text. MovieDto already holds both as text and is copied field by
 * field. MovieDto and TvSeries each have a constructor that takes a FavoriteDto, so an entry can
 * be turned back into a display object.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

public class FavoriteDto {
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
    @SerializedName("publish_year")
    public int publish_year;
    @SerializedName("released")
    public String released;
    @SerializedName("rating")
    public double rating;
    @SerializedName("genresJoin")
    public String genresJoin;
    /**
     * 1 marks a movie and 2 a TV series; each constructor assigns it explicitly.
     */
    @SerializedName("typeFavorite")
    public int typeFavorite = 1;

    public FavoriteDto(Movie movie) {
        this.id = movie.id;
        this.typeFavorite = 1;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;

        // Joins genre names with ", ", so Action then Drama gives "Action, Drama". movie.genres
        // must be non-null because size() is called on it directly. The empty check means an empty
        // first name is overwritten by the next name instead of leaving a leading separator.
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

        try {
            // The pattern drops leading zeros, so day 5 of month 3 becomes "5 - 3, " followed by
            // the four-digit year. If released is null, the format call throws. The exception is
            // only printed, and released stays null.
            SimpleDateFormat format = new SimpleDateFormat("d - M, yyyy");
            String str =  format.format(movie.released);
            this.released = str.replace("-", "-");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies fields straight across, since genresJoin and released are already strings in
     * MovieDto.
     */
    public FavoriteDto(MovieDto movie) {
        this.id = movie.id;
        this.typeFavorite = 1;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;
        this.genresJoin = movie.genresJoin;
        this.publish_year = movie.publish_year;
        this.rating = movie.rating;
        this.released = movie.released;
    }

    public FavoriteDto(TrendingMovie movie) {
        this.id = movie.id;
        this.typeFavorite = 1;
        this.title = movie.title;
        this.thumbnail = movie.thumbnail;
        this.poster = movie.poster;
        this.detail = movie.detail;

        String genresJoin = "";
        // Unlike the Movie constructor, this one tolerates a null genres_movies list, which yields
        // an empty genresJoin.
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

        try {
            SimpleDateFormat format = new SimpleDateFormat("d - M, yyyy");
            String str =  format.format(movie.released);
            this.released = str.replace("-", "-");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Series favorites get no genres, year or release text, so genresJoin and released stay null
     * and publish_year stays 0.
     */
    public FavoriteDto(TvSeries tvSeries) {
        this.id = tvSeries.id;
        this.typeFavorite = 2;
        this.title = tvSeries.title;
        this.thumbnail = tvSeries.thumbnail;
        this.poster = tvSeries.poster;
        this.detail = tvSeries.detail;
        this.rating = tvSeries.rating;
    }
}
