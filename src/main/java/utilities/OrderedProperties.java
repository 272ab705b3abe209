package utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Properties that keep the order in which they were set, so a file is written in that order.
 */
public class OrderedProperties extends java.util.Properties
  {
  private static final long serialVersionUID = 0;

  private final Vector<Object> orderedKeys = new Vector<Object>();



  public synchronized Object put(Object key, Object value)
    {
    if (!containsKey(key))
      orderedKeys.add(key);

    return super.put(key, value);
    }



  public synchronized Enumeration<Object> keys()
    {
    return orderedKeys.elements();
    }



  /*
   * store writes the entries in the order of this set
   */
  public synchronized Set<Map.Entry<Object,Object>> entrySet()
    {
    Map<Object,Object> map = new LinkedHashMap<Object,Object>();

    for (int i = 0; i < orderedKeys.size(); i++)
      map.put(orderedKeys.get(i), get(orderedKeys.get(i)));

    return Collections.unmodifiableMap(map).entrySet();
    }



  /*
   * Return the properties in the file, or none where there is no file
   */
  public static OrderedProperties getProperties(String propertiesFilePath)
    {
    OrderedProperties properties = new OrderedProperties();

    if (new File(propertiesFilePath).isFile())
      {
      try (InputStream stream = new FileInputStream(propertiesFilePath))
        {
        properties.load(stream);
        }
      catch (IOException exception)
        {
        System.out.println(exception);
        }
      }

    return properties;
    }



  public static void createPropertiesFile(String propertiesFilePath, OrderedProperties properties)
    {
    try (OutputStream stream = new FileOutputStream(propertiesFilePath))
      {
      properties.store(stream, null);
      }
    catch (IOException exception)
      {
      System.out.println(exception);
      }
    }



  } // OrderedProperties
