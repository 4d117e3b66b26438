/*
 * Bundles stateless probes: five static greeting printers, Date factories, methods that rethrow a
 * checked failure as an unchecked one, clock-reading comparisons and empty loops. The methods
 * share no fields, so the order and number of calls have no effect on one another. Output goes
 * only to System.out, to the caller as a Date, or up the stack as a RuntimeException.
 */
package com.welnotro.mind.probes;

import java.util.Date;

public class ExceptionDateProbes {
    /**
     * The five static printers each write the same one-line greeting and keep no state, so call
     * count and order do not matter.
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

    Date currentDateOne() {
        // The Date records the moment it was built; later clock changes do not alter it.
        return new Date();
    }

    void throwWrappedFailureOne() {
        try {
            // Throwing inside try and catching Exception turns a checked failure into an unchecked
            // one for callers.
            throw new Exception("Failed");
        } catch (Exception ex) {
            // The original Exception travels as the cause, so a stack trace shows both.
            throw new RuntimeException(ex);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        // Example: first read 500, second read 500 fails this test, third read 501 fails the
        // equality test, so the forward message prints.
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

    void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    Date currentDateFive() {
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

    void runEmptyLoopOne() {
        // Runs ten times and leaves no trace.
        for (int i = 0; i < 10; i++) {
        }
    }

    void runEmptyLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
