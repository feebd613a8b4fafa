/*
 * Immutable value describing the device's displays: whether one is remote, whether it is secure,
 * and two display counts. equals and hashCode use only the four constructor arguments; the two
 * derived count fields are copies of those arguments.
 */
package app.player.core;

public class DisplayInfo {
    public final boolean remote;
    public final boolean secure;
    /**
     * Third constructor argument, stored as given; displayCount holds the same value.
     */
    public final int presentationDisplays;
    /**
     * Fourth constructor argument, stored as given; presentationDisplayCount holds the same value.
     */
    public final int totalDisplays;
    /**
     * The number of all displays, given as the third constructor argument (toString names it
     * numberOfTotalDisplays).
     */
    public final int displayCount;
    /**
     * The number of presentation displays, given as the fourth constructor argument.
     */
    public final int presentationDisplayCount;

    public DisplayInfo(boolean remote, boolean secure, int presentationDisplays, int totalDisplays) {
        this.remote = remote;
        this.secure = secure;
        this.presentationDisplays = presentationDisplays;
        this.totalDisplays = totalDisplays;
        this.displayCount = presentationDisplays;
        this.presentationDisplayCount = totalDisplays;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayInfo that = (DisplayInfo) o;
        if (this.remote != that.remote || this.secure != that.secure || this.presentationDisplays != that.presentationDisplays || this.totalDisplays != that.totalDisplays) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.remote ? 1 : 0;
        // Uses the usual 31-multiplier chain over remote, secure and the two counts. For example,
        // remote=true, secure=false, 1 and 2 give ((1*31+0)*31+1)*31+2 = 29824.
        return (31 * ((((result * 31) + (this.secure ? 1 : 0)) * 31) + this.presentationDisplays)) + this.totalDisplays;
    }

    public String toString() {
        // Prints the third argument under the label numberOfTotalDisplays and the fourth under
        // numberOfPresentationDisplays.
        return "DisplayInfo{remote=" + this.remote + ", secure=" + this.secure + ", numberOfTotalDisplays=" + this.presentationDisplays + ", numberOfPresentationDisplays=" + this.totalDisplays + '}';
    }
}
