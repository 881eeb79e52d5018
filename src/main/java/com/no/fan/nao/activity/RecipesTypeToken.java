/*
 * Carries the generic List of RecipesModel type that Gson needs in order to parse the recipe JSON
 * array.
 */
package com.no.fan.nao.activity;

import com.google.gson.reflect.TypeToken;
import com.no.fan.nao.entity.RecipesModel;

import java.util.List;

public final class RecipesTypeToken extends TypeToken<List<? extends RecipesModel>> {
  RecipesTypeToken() {
  }
}
