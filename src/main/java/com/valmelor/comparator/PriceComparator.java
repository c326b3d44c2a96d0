/*
 * Orders Integer values ascending after unboxing both, so compare(5, 3) gives 1 and equal values
 * give 0; a null argument throws NullPointerException.
 */
package com.valmelor.comparator;

import java.util.Comparator;

public class PriceComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer priceA, Integer priceB) {
        if (priceA > priceB) {
            return 1;
        } else if (priceA < priceB) {
            return -1;
        } else {
            return 0;
        }
    }
}
