/*
 * Empty marker interface that several request classes here implement; it declares no methods.
 */
package app.find.request;

public interface ApiRequester {
}
