/*
 * Holds stand-alone probe methods that share no fields and never call one another, so any of them
 * can run alone and in any order. Static printers write a fixed greeting, and the instance methods
 * build a Date, wrap a checked exception, compare clock readings or run an empty counted loop.
 * Results leave only through standard output, a returned Date or a thrown RuntimeException.
 */
package com.welnotro.mind.probes;

import java.util.Date;

public class ClockLoopProbes {
    /**
     * Static and takes a String array like an entry point, but args is never read and the name is
     * not main, so the JVM launcher will not start here.
     */
    public static void printHelloOne(String[] args) {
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

    public static void printHelloFour(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    public static void printHelloFive(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    void throwWrappedFailureOne() {
        try {
            // The checked Exception is caught straight away below, so the method needs no throws
            // clause.
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Every call ends here; the cause is kept, and the RuntimeException message is the
            // cause's toString, java.lang.Exception: Failed.
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateOne() {
        // Each call gives a new Date set to the current wall-clock time in milliseconds.
        return new Date();
    }

    Date currentDateTwo() {
        return new Date();
    }

    void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        // Each comparison takes its own clock reading, so the equality test below compares a third
        // reading with the first, not with the one read here.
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

    void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void runEmptyLoopOne() {
        // Ten passes, i from 0 to 9, with an empty body and no result.
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopTwo() {
        for (int i = 0; i < 10; i++) {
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
}
