package adrequest

class AdRequest2
