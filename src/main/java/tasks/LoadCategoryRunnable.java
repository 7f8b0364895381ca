package tasks;

import org.dallerix.animalsounds.AnimalsSlideshow;

/**
 * Fills the slideshow's name and sound lists with the animals of its category, the same keys the
 * category screens show, then shows the first item on the main thread. A category with no list
 * leaves both lists empty.
 */
public class LoadCategoryRunnable implements Runnable {

    public final AnimalsSlideshow activity;
    public final String category;

    /**
     * The number the slideshow passes selects nothing: this task has one job.
     */
    public LoadCategoryRunnable(AnimalsSlideshow activity, int unused, String category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * Keys are separated by single spaces and must equal the drawable and string names, because
     * the resolver looks them up by exact name. An unknown category gives "", which splits into
     * one empty key that is skipped.
     */
    static String keysOf(String category) {
        switch (category) {
            case "farm":
                return "buffalo bee bull cow donkey dove duck emu goat geese guineapig horse hamster hen lama pig quail rabbit rhea rooster sheep swan turkey yak zebu";
            case "carnivorous":
                return "blackjaguar cheetah crocodile ferret fox hyena jackal jaguar lemur leopard lion lynx polarbear puma snake tiger wolf";
            case "dinosaurs":
                return "abelisaurus achelousaurus albertosaurus ankylosaurus brachiosaurus compsognathus irritator pterodactyl spinosaurus tyrannosaurus";
            case "reptiles":
                return "chameleon crocodile frog snake turtle";
            case "mammals":
                return "elephant lion tiger monkey gorilla kangaroo bear giraffe zebra camel";
            case "wateranimals":
                return "dolphin whale seal walrus penguin shark otter hippopotamus";
            case "pets":
                return "cat dog rabbit hamster guineapig parrot horse canary";
            case "insects":
                return "bee cricket fly mosquito grasshopper cicada beetle";
            case "herbivorous":
                return "elephant giraffe hippopotamus rhinoceros kangaroo zebra deer camel";
            case "omnivorous":
                return "bear boar chimpanzee raccoon pig hen ostrich turkey";
            default:
                return "";
        }
    }

    @Override
    public void run() {
        // Appends to the lists; nothing clears them here, so each run adds the whole category
        // again.
        for (String key : keysOf(category).split(" ")) {
            if (key.isEmpty()) {
                continue;
            }
            // A name and a sound are added together every time, so index i in one list matches
            // index i in the other.
            activity.animalNames.add(key);
            // Two sounds are named otherwise on the category screens: the farm bee plays
            // bees.mp3 and the compsognathus an .ogg file.
            if (category.equals("farm") && key.equals("bee")) {
                activity.soundFiles.add("bees.mp3");
            } else if (key.equals("compsognathus")) {
                activity.soundFiles.add("compsognathus.ogg");
            } else {
                activity.soundFiles.add(key + ".mp3");
            }
        }
        // showItem touches views, so it is posted to the UI thread whatever thread runs this task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows currentIndex, which need not be 0.
                activity.showItem(activity.currentIndex);
            }
        });
    }
}
