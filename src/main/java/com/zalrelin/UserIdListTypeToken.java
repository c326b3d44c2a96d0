/*
 * Gson type token carrying List<String>, used to parse the stored user id list.
 */
package com.zalrelin;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserIdListTypeToken extends TypeToken<List<String>> {
    public UserIdListTypeToken() {}
}
