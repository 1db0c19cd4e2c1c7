package app.ui.model;

/**
 * Event posted when a develop script's points are to be saved before the image picker opens;
 * the click floats that receive it store their points and run the script.
 */
public class Markers {
}
