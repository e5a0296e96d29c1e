// Stand-in for OffsetUtils538's TriPolyFunction: a function of three arguments.
package top.valrorix.offsetutils538.api.polyamory.function;

@FunctionalInterface
public interface TriPolyFunction<A, B, C, R> {
    R apply(A a, B b, C c);
}
