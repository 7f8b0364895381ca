package slideshow;

import org.dallerix.animalsounds.R;

/**
 * Maps an animal key to its picture and its name resource: both are named after the key. An
 * unknown key gives 0, no resource.
 */
public final class AnimalImageResolver {

    public static int getImageResourceId(String animal) {
        return idOf(R.drawable.class, animal);
    }

    public static int getStringResourceId(String animal) {
        return idOf(R.string.class, animal);
    }

    static int idOf(Class<?> type, String name) {
        try {
            // getInt(null) reads the static field, so the key must equal the resource name
            // exactly: "cow" gives R.drawable.cow. A null name throws NullPointerException, which
            // is not caught here.
            return type.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
