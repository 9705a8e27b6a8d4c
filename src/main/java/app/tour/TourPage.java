/*
 * Value type for one tour page: resource ids for its title, description and image, compared and
 * hashed by all three ids.
 */
package app.tour;

import app.ktx.FragmentExtKt;

final public class TourPage {
    final public int description;
    final public int imageID;
    final public int title;

    /**
     * The arguments come in the order title, description, image, and the third is stored as
     * imageID.
     */
    public TourPage(int title, int description, int imageResId) {
        this.title = title;
        this.description = description;
        this.imageID = imageResId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TourPage) {
                TourPage that = (TourPage) other;

                if (this.title == that.title) {
                    if (this.description == that.description) {
                        if (this.imageID == that.imageID) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is (title * 31 + description) * 31 + imageID, so ids 1, 2 and 3 give (31 + 2) *
        // 31 + 3 = 1026.
        int titleHash = this.title * 31;
        return ((titleHash + description) * 31) + this.imageID;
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
