/*
 * Three security levels, each carrying an integer level from 1 to 3.
 */
package drm.license;

public enum SecurityLevel {
    SECURE_MEDIA_PATH(1),
    ROOT_OF_TRUST(2),
    SOFTWARE(3);
    
    public final int level;

    SecurityLevel(int level2) {
        this.level = level2;
    }
}
