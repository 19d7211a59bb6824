package unnamed;

/**
 * Marker that a host activity implements so the translation fragments accept it in onAttach.
 */
public interface FragmentInteractionListener {
}
