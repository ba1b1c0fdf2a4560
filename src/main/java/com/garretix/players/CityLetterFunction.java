/*
 * Acts as the key extractor for CityLetterIndexer's grouped list: each name's key is its index
 * letter.
 */
package com.garretix.players;

class CityLetterFunction implements KeyExtractor<String, String> {

    final CityLetterIndexer owner;

    CityLetterFunction(final CityLetterIndexer owner) {
        this.owner = owner;
    }

    @Override
    public String extractKey(String source) {
        return owner.toIndexLetter(source);
    }
}
