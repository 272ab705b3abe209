package utilities;

/**
 * The base of the threads that do long work away from the event dispatch thread.
 */
public class ExtendedThread extends Thread
  {
  } // ExtendedThread
