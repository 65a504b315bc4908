package model;

/**
 * One row of a recognition detail list: a recognised name with its similarity, or a warning row
 * that may have been corrected.
 */
public class DetailModel {

    private final String dirdName;
    private final String similarity;
    private final boolean warning;
    private final boolean corrected;

    public DetailModel(String dirdName, String similarity, boolean warning, boolean corrected) {
        this.dirdName = dirdName;
        this.similarity = similarity;
        this.warning = warning;
        this.corrected = corrected;
    }

    public String getDirdName() {
        return dirdName;
    }

    public String getSimilarity() {
        return similarity;
    }

    public boolean isWarning() {
        return warning;
    }

    public boolean isCorrected() {
        return corrected;
    }
}
