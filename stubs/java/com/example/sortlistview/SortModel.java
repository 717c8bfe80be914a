package com.example.sortlistview;

/**
 * Stand-in for the SortListView demo's SortModel (com.example.sortlistview), which no registry
 * serves: a name and the letter it is indexed under ("#" for one that starts with no letter).
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
