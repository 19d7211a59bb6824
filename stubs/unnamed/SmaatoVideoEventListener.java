// Stand-in for the Smaato SDK's video (VAST) ad listener (renamed into unnamed as SmaatoVideoEventListener).
package unnamed;

public interface SmaatoVideoEventListener extends SmaatoAdHandle.Events {
}
