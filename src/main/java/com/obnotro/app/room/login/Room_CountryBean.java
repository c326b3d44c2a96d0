package com.obnotro.app.room.login;

import java.io.Serializable;

/**
 * A country of the explore list (queryExploreCountryList): its name, flag image and code.
 */
public class Room_CountryBean implements Serializable {
    public String country;
    public String countryImg;
    public String countryCode;
}
