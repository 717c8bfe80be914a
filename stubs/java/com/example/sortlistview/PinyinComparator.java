package com.example.sortlistview;

import java.util.Comparator;

/**
 * Stand-in for the SortListView demo's PinyinComparator (com.example.sortlistview), which no
 * registry serves: orders names by their index letter, A to Z with "#" last, then by their pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel a, SortModel b) {
        boolean aOther = "#".equals(a.getSortLetters());
        if (aOther != "#".equals(b.getSortLetters())) {
            return aOther ? 1 : -1;
        }
        // The SortListView demo stops at the letter; here ties fall through to the full pinyin.
        int byLetter = a.getSortLetters().compareTo(b.getSortLetters());
        CharacterParser parser = CharacterParser.getInstance();
        return byLetter != 0 ? byLetter : parser.getSelling(a.getName()).compareTo(parser.getSelling(b.getName()));
    }
}
