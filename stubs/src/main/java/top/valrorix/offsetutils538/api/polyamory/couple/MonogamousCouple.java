// Stand-in for OffsetUtils538's MonogamousCouple: a pair of two values.
package top.valrorix.offsetutils538.api.polyamory.couple;

public record MonogamousCouple<A, B>(A a, B b) {
    public static <A, B> MonogamousCouple<A, B> of(A a, B b) {
        return new MonogamousCouple<>(a, b);
    }
}
