/*
 * Builds a Point fluently, copies it with one component changed through a wither, and fills a
 * staged builder one stage at a time. It then shows a required component being refused. Each
 * result, or the refusal message, is printed to standard output.
 */
import io.garvirix.recordbuilder.test.Point;
import io.garvirix.recordbuilder.test.RecordWithDefaultNotNullBuilder;
import io.garvirix.recordbuilder.test.foo.PointBuilder;
import io.garvirix.recordbuilder.test.staged.SimpleStagedBuilder;

import java.time.Instant;

/**
 * Runs a few builders and prints what they give. Run after the build:
 * java -cp target/classes example/Example.java
 */
public class Example {
    public static void main(String[] args) {
        Point point = PointBuilder.builder().x(1).y(2).build();
        System.out.println("built:  " + point);

        Point moved = PointBuilder.from(point).withY(5);
        System.out.println("wither: " + moved + " (source still " + point + ")");

        var staged = SimpleStagedBuilder.builder().i(7).s("seven").instant(Instant.EPOCH).build();
        System.out.println("staged: " + staged);

        // Only notNullInteger is set, so build refuses, and the caught message names
        // notNullString.
        try {
            RecordWithDefaultNotNullBuilder.builder().notNullInteger(3).build();
        } catch (NullPointerException e) {
            System.out.println("refused: " + e.getMessage());
        }
    }
}
