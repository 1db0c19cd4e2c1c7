/*
 * Declares four empty nested classes whose only content is their distinct types.
 */
package app.event;

public class StubEvents {

    public static class EmptyAlphaEvent {

    }
    public static class EmptyBetaEvent {}
    public static class EmptyGammaEvent {}
    public static class EmptyDeltaEvent {}
}
