// Stand-in for the host's workflow library: one step, from an input to an output.
package workflow.action;

public interface Action<P, R> {
    R call(P p);
}
