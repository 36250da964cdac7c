package es.seltedor.common.util.commons;

import es.seltedor.common.util.collections.CollectionsOperations;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that log failures and return null instead of throwing, so every result must be
 * null-checked.
 */
public final class ReflectionOperations {

    private static final String CLSNAME = "ReflectionOperations";

    private static final Log _log = LogFactory.getLog(ReflectionOperations.class);

    private ReflectionOperations(){
    }

    /**
     * Retorna un objeto instanciado a partir de un nombre de clase. Si no se
     * ha podido cargar se retorna nulo.
     * 
     * @param className
     *            nombre de clase
     * @return instancia de la clase o nulo
     */
    public static Object loadClassAndGetInstanceSilently(String className) {
        try {
            // Needs an accessible no-argument constructor. A missing class, a failing constructor
            // or a null name are all caught by the broad catch and give null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            _log.error("ReflectionOperations.loadClassAndGetInstanceSilently() exception thrown ", e);
            return null;
        }
    }

    /**
     * Lee el valor de la propiedad de sistema indicada, carga la clase
     * representada por dicho valor, la instancia y comprueba si es instancia
     * de la clase indicada. Si la propiedad no existe, nombra la propia clase
     * indicada, no se ha podido instanciar o la instancia no es del tipo
     * indicado, se devuelve nulo.
     * 
     * @param classNameParameter
     *            Nombre de la propiedad de sistema con el nombre de la clase
     * @param resultClass
     *            Clase del objeto que se esta buscando
     * @return instancia de la subclase o nulo
     */
    public static Object loadSubClassAndGetInstanceFromSysProperty(String classNameParameter,
                                                                   Class resultClass) {
        try {
            String className = System.getProperty(classNameParameter);
            if (className == null) {
                return null;
            } else {
                // A property that names resultClass itself gives null, so only a different class
                // that is an instance of resultClass is returned.
                if (className.equals(resultClass.getName())) {
                    return null;
                } else {
                    // Loading or construction errors drop to the outer catch and also give null,
                    // with a warning.
                    Object result = Class.forName(className).newInstance();
                    if (resultClass.isInstance(result)) {
                        return result;
                    } else {
                        if (_log.isWarnEnabled()) {
                            _log.warn("ReflectionOperations.loadSubClassAndGetInstanceFromSysProperty() '" + className + "' is not a subclass of '" + resultClass.getName() + "'. Returning null.");
                        }
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            if (_log.isWarnEnabled()) {
                _log.warn("ReflectionOperations.loadSubClassAndGetInstanceFromSysProperty() Exception thrown. Returning null.", e);
            }
            return null;
        }
    }

    /**
     * Intenta cargar una de las clases indicadas, empezando por la
     * primera. Devuelve el objeto Class correspondiente a
     * la primera que se haya podido cargar o nulo en caso no haberse podido
     * cargar ninguna.
     *
     * @param classNames
     *            Nombres de clases en orden de preferencia
     * @return objeto de clase Class o nulo
     */
    public static Class tryToLoadOneClass(String[] classNames) {
        Class result = null;
        int i = 0;
        boolean found = false;
        // Stops at the first name that loads, so later names are never tried. An empty array
        // returns null.
        while (!found && i < classNames.length) {
            String name = classNames[i];
            try {
                result = Class.forName(name);
            } catch (ClassNotFoundException e) {
                _log.warn("ReflectionOperations.tryToLoadOneClass() not found class '" + name + "'");
            }
            // result changes only when forName returns, so it is null until a load succeeds.
            found = result != null;
            i++;
        }
        return result;
    }
    
    /**
     * Carga una clase sin tener en cuenta la excepcion
     * ClassNotFoundException. Se realiza un Class.forName() del nombre de la
     * clase dada y se retorna el objeto Class correspondiente o nulo en caso de
     * que no exista la clase o produzca otra excepcion.
     * 
     * @param className
     *            Nombre de la clase
     * @return objeto de clase Class o nulo
     */
    public static Class loadClassQuietly(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            _log.warn("ReflectionOperations.loadClassQuietly() not found class '"
                    + className + "'");
            return null;
        } catch (Exception e) {
            _log.warn(
                    "ReflectionOperations.loadClassQuietly() Unknown error loading class '"
                            + className + "'", e);
            return null;
        }
    }

    public static Object newInstanceQuietly(Class cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            _log.error("ReflectionOperations.newInstanceQuietly() cannot instanciate class '"
                    + cls.getName() + "'");
            return null;
        }
    }
    
    /**
	 * Busca en el class loader indicado las clases cargadas que
	 * implementan la interfaz que se le indica en el segundo parametro.
	 * Devuelve una coleccion de objetos Class con las clases.
	 * 
	 * Este metodo tiene un comportamiento que depende de un campo privado de la
	 * clase ClassLoader esto puede suponer problemas cuando se actualice el
	 * JRE.
	 * 
	 * @param classLoader
	 *            class loader a investigar
	 * @param implementingClass
	 *            clase o interfaz a detectar
	 * @return coleccion de objetos Class
	 */
	public static Collection getListOfLoadedClassesImplementing(
			ClassLoader classLoader, Class implementingClass) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CLSNAME)
					.append(".getListOfLoadedClassesImplementing() BEGIN"));
		}
		Collection result = CollectionsOperations.getInstance().newArrayList();
		try {
			/* Niveles de jerarquia anadidos en el JRE */
			Class currentClass = classLoader.getClass();
			// Climbs to ClassLoader because the "classes" field is declared there, not in its
			// subclasses.
			while (currentClass != ClassLoader.class) {
				currentClass = currentClass.getSuperclass();
			}

			Field classesField = null;
			classesField = currentClass.getDeclaredField("classes");
			// A runtime exception thrown by setAccessible is not caught below and reaches the
			// caller.
			classesField.setAccessible(true);
			Vector classes = (Vector) classesField.get(classLoader);
			for (int i = 0; i < classes.size(); i++) {
				Class aClass = (Class) classes.elementAt(i);
				if (implementingClass.isAssignableFrom(aClass)) {
					result.add(aClass);
				}
			}
		} catch (NoSuchFieldException e) {
			if (_log.isWarnEnabled()) {
				_log.warn(new StringBuffer(CLSNAME)
						.append(".getListOfLoadedClassesImplementing() Exception thrown"),
						e);
			}
		} catch (IllegalAccessException e) {
			if (_log.isWarnEnabled()) {
				_log.warn(new StringBuffer(CLSNAME)
						.append(".getListOfLoadedClassesImplementing() Exception thrown"),
						e);
			}
		}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CLSNAME)
					.append(".getListOfLoadedClassesImplementing() END returning ")
					.append(result.size()).append(" classes"));
		}
		return result;
	}

}
