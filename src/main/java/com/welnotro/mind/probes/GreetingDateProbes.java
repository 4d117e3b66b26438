/*
 * Collects independent probes with no shared state: static printers of a fixed greeting, Date
 * factories, clock checks that print one of three messages, methods that rethrow a checked
 * Exception as a RuntimeException, and ten-step empty loops. Any method can be called on its own,
 * in any order. Nothing is returned except by the Date factories.
 */
package com.welnotro.mind.probes;

import java.util.Date;

public class GreetingDateProbes {
    public static void printHelloOne(String[] args) {
        // The local message exists only for this print; a null args array is accepted because it
        // is never touched.
        String message = "Hello";
        System.out.println(message);
    }

    public static void printHelloTwo(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    public static void printHelloThree(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    Date currentDateOne() {
        // Every call allocates, so callers own the returned Date and may change it without
        // affecting other calls.
        return new Date();
    }

    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        // Compared against one saved reading; a clock set back between reads leads to the first
        // branch.
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTwo() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureOne() {
        try {
            // No path returns normally; control always leaves through the RuntimeException below.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void runEmptyLoopOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockThree() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void checkClockFour() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void runEmptyLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopFive() {
        // With bound 10 and step 1 the condition is checked eleven times, the last check failing
        // at i equal to 10.
        for (int i = 0; i < 10; i++) {
        }
    }

    Date currentDateFive() {
        // Like the other Date factories here, it reads the clock at call time.
        return new Date();
    }
}
