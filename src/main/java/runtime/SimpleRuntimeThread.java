package runtime;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import utilities.ExtendedThread;
import utilities.Log;

/**
 * Runs one command in a working directory and writes its output, and any failure, to the Log.
 */
public class SimpleRuntimeThread extends ExtendedThread
  {
  private String command = null;

  private File workingDirectory = null;



  private SimpleRuntimeThread(String command, File workingDirectory)
    {
    this.command = command;
    this.workingDirectory = workingDirectory;
    }



  /*
   * The command runs for the window, but reports to the Log, so the window is not kept
   */
  public static SimpleRuntimeThread create(Component window, String command, File workingDirectory)
    {
    return new SimpleRuntimeThread(command, workingDirectory);
    }



  /*
   * Start the command and, when wait is true, return only after it has ended
   */
  public void start(boolean wait)
    {
    start();

    if (wait)
      {
      try
        {
        join();
        }
      catch (InterruptedException exception)
        {
        Thread.currentThread().interrupt();
        }
      }
    }



  public void run()
    {
    try
      {
      Process process = new ProcessBuilder(getArguments(command)).directory(workingDirectory).redirectErrorStream(true).start();
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

      for (String line = reader.readLine(); line != null; line = reader.readLine())
        Log.println(line);

      int exitValue = process.waitFor();

      if (exitValue != 0)
        Log.println("Command failed with exit value " + exitValue + " (" + command + ")");
      }
    catch (IOException exception)
      {
      Log.println("Command can't start (" + command + "): " + exception.getMessage());
      }
    catch (InterruptedException exception)
      {
      Log.println("Command interrupted (" + command + ")");
      }
    }



  /*
   * Split the command at spaces; a piece in double quotes is one argument, without its quotes
   */
  static List<String> getArguments(String command)
    {
    List<String> arguments = new ArrayList<String>();
    StringBuilder argument = new StringBuilder();
    boolean quoted = false;
    boolean started = false;

    for (int i = 0; i < command.length(); i++)
      {
      char character = command.charAt(i);

      if (character == '"')
        {
        quoted = !quoted;
        started = true;
        }
      else if (character == ' ' && !quoted)
        {
        if (started)
          arguments.add(argument.toString());

        argument.setLength(0);
        started = false;
        }
      else
        {
        argument.append(character);
        started = true;
        }
      }

    if (started)
      arguments.add(argument.toString());

    return arguments;
    }



  } // SimpleRuntimeThread
