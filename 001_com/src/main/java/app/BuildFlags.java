package app;

/**
 * The build's feature flags. A build variant that hides a part of the app declares a field named
 * after it (HIDE_...); only the field's presence is read. This build hides nothing, so it declares
 * none.
 */
public final class BuildFlags {
}
