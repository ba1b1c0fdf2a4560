package com.garretix.players;

/**
 * Lets the letter cache call back into CityLetterIndexer.toIndexLetter.
 */
class CityLetterFunction implements LetterFunction<String, String> {

    final CityLetterIndexer owner;

    CityLetterFunction(final CityLetterIndexer owner) {
        this.owner = owner;
    }

    @Override
    public String apply(String source) {
        return owner.toIndexLetter(source);
    }
}
