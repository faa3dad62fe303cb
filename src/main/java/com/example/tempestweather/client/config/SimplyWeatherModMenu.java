/*
 * Hands Mod Menu a factory that builds the settings screen with the calling screen as its parent.
 */
package com.example.tempestweather.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class SimplyWeatherModMenu implements ModMenuApi {
    @Override public ConfigScreenFactory<?> getModConfigScreenFactory(){ return SimplyWeatherConfigScreen::new; }
}
