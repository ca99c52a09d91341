// Stand-in for the host's workflow library: the first step of a flow, which needs no input.
package workflow.action;

public interface StartAction<R> {
    R call();
}
