package app.tour;

import app.ktx.FragmentExtKt;

/**
 * One onboarding page as three Android resource ids: a title string, a description string and an
 * image drawable.
 */
final public class TourPage {
    final public int description;
    final public int imageID;
    final public int title;

    /**
     * Arguments are title, description, image. All three are ints, so the compiler cannot catch a
     * swap.
     */
    public TourPage(int title, int description, int imageResId) {
        this.title = title;
        this.description = description;
        this.imageID = imageResId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TourPage) {
                TourPage other2 = (TourPage) other;

                if (this.title == other2.title) {
                    if (this.description == other2.description) {
                        if (this.imageID == other2.imageID) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Multiplies by 31 over title, description and imageID, the same fields that equals compares.
     */
    public int hashCode() {
        int num = this.title * 31;
        int descriptionId = this.description;
        return ((num + descriptionId) * 31) + this.imageID;
    }

    public String toString() {

        StringBuilder sb = FragmentExtKt.newBuilder("Page(title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", imageID=");
        return FragmentExtKt.appendIntAndString(sb, this.imageID, ")");
    }
}
