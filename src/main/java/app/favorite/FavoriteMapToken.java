/*
 * Gives Gson the full generic type of a String-keyed map of FavoriteDto.
 */
package app.favorite;

import com.google.gson.reflect.TypeToken;
import com.sysazo.str.common.FavoriteDto;

import java.util.HashMap;

public final class FavoriteMapToken extends TypeToken<HashMap<String, FavoriteDto>> {
}
