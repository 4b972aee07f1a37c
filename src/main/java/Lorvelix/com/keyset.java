package Lorvelix.com;

/** Class module of the Lorvelix library beside dynakey; dynakey only declares a field of this type. */
public class keyset {
}
